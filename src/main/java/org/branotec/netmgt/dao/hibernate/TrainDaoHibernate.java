/*
 * Hibernate-backed data access for OnmsTrain records, built on the generic AbstractDaoHibernate
 * base, which receives the entity class in the constructor. Single-record lookups call findUnique
 * with positional HQL parameters, and unpaged lists call find. Paged queries build a Criteria with
 * restrictions, offset, limit and an ascending trainId order, then hand it to findMatching. The
 * yard query can also restrict updatedTime to a recent window so that only live trains come back.
 */
package org.branotec.netmgt.dao.hibernate;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;
import org.branotec.core.criteria.Criteria;
import org.branotec.core.criteria.Order;
import org.branotec.core.criteria.restrictions.EqRestriction;
import org.branotec.core.criteria.restrictions.GtRestriction;
import org.branotec.core.criteria.restrictions.InRestriction;
import org.branotec.core.criteria.restrictions.LeRestriction;
import org.branotec.netmgt.dao.api.TrainDao;
import org.branotec.netmgt.model.OnmsTrain;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrainDaoHibernate extends AbstractDaoHibernate<OnmsTrain, Integer> implements TrainDao {
    private static final Logger LOG = LoggerFactory.getLogger(TrainDaoHibernate.class);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    public TrainDaoHibernate() {
        super(OnmsTrain.class);
    }

    @Override
    public OnmsTrain get(Integer id){
        return findUnique("from OnmsTrain f where f.id  = ?", id);
    }
    public OnmsTrain findTrainById(String trainId) {
        return findUnique("from OnmsTrain as f where f.trainId = ?", trainId);
    }

    public OnmsTrain getActiveCab(String name){
     return null;
    }

    public OnmsTrain findByNodeId(Integer nodeId) {
        // The cabNode1 match is tried first; cabNode6 is queried only when that lookup yields
        // null.
        OnmsTrain train = findUnique("from OnmsTrain as f where f.cabNode1 = ?", nodeId);

        // Fall back to the cab at the other end of the train
        if(train == null)
            return findUnique("from OnmsTrain as f where f.cabNode6 = ?", nodeId);

        return train;
    }

    public List<OnmsTrain> findTrainsByStationCode(String name){
        return  find("from OnmsTrain as f where f.stationCode = ?", name);
    }

    public List<OnmsTrain> findTrainsByStationCode(String name, Integer line){
        // Both stationCode and line must match, so this narrows the single-argument overload.
        return  find("from OnmsTrain as f where f.stationCode = ? and f.line=?", name, line);
    }

    public List<OnmsTrain> findTrainsByLines(Integer line, Integer offset, Integer limit){
        final Criteria criteria = new Criteria(OnmsTrain.class);
        criteria.addRestriction(new EqRestriction("line", line));
        criteria.setLimit(limit);
        criteria.setOffset(offset);
        // Sorting by trainId gives offset and limit a fixed row order, so consecutive pages
        // neither skip nor repeat trains.
        criteria.setOrders(Arrays.asList(Order.asc("trainId")));
        return findMatching(criteria);
    }

    public List<OnmsTrain> findTrainsByTracks(String track, Integer offset, Integer limit) {

        final Criteria criteria = new Criteria(OnmsTrain.class);
        // The track value is compared with stationCode, the same column findTrainsByStationCode
        // uses, but here the result is paged.
        criteria.addRestriction(new EqRestriction("stationCode", track));
        criteria.setLimit(limit);
        criteria.setOffset(offset);
        criteria.setOrders(Arrays.asList(Order.asc("trainId")));
        return findMatching(criteria);
    }

    public List<OnmsTrain> findTrainsByYard(List<String> tracks, Integer offset, Integer limit, boolean live){
        final Criteria criteria = new Criteria(OnmsTrain.class);
        // Any train whose stationCode appears in the given tracks list matches.
        criteria.addRestriction(new InRestriction("stationCode", tracks));
        if(live){
            // Only trains updated within the last two minutes
            Date endDate = new Date();
            // The window is (start, end]: at 10:05:00 start is 10:03:00, so a train updated
            // exactly at 10:03:00 is excluded and one at 10:05:00 is kept.
            Date startDate = DateUtils.addMinutes(endDate, -2);
            criteria.addRestriction(new GtRestriction("updatedTime", startDate));
            criteria.addRestriction(new LeRestriction("updatedTime", endDate));
        }
        criteria.setLimit(limit);
        criteria.setOffset(offset);
        criteria.setOrders(Arrays.asList(Order.asc("trainId")));
        return findMatching(criteria);

    }

    @Override
    public List<OnmsTrain> findAll() {
        // Returns every train, unpaged, in trainId order.
        return find("from OnmsTrain as f order by f.trainId");
    }
}
