/*
 * Read access to trains: one by identifier, or all of them.
 */
package org.branotec.netmgt.dao.api;

import java.util.List;

import org.branotec.netmgt.model.OnmsTrain;

public interface TrainDao {
    OnmsTrain get(Integer id);

    List<OnmsTrain> findAll();
}
