/*
 * Persistent train row keyed by id, holding a train identifier, cabNode1, cabNode6, line, station
 * code and update time; only trainId has a getter.
 */
package org.branotec.netmgt.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class OnmsTrain {
    @Id
    private Integer id;
    private String trainId;
    private Integer cabNode1;
    private Integer cabNode6;
    private Integer line;
    private String stationCode;
    private Date updatedTime;

    public String getTrainId() {
        return trainId;
    }
}
