package org.branotec.netmgt.dao.hibernate;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.time.DateUtils;
import org.branotec.netmgt.model.OnmsTrain;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.query.NativeQuery;
import org.junit.BeforeClass;
import org.junit.Test;

public class TrainDaoHibernateTest {
    private static final TrainDaoHibernate dao = new TrainDaoHibernate();

    @BeforeClass
    public static void saveTrains() {
        SessionFactory sessionFactory = new Configuration().addAnnotatedClass(OnmsTrain.class).buildSessionFactory();
        Date now = new Date();
        try (Session session = sessionFactory.openSession()) {
            session.beginTransaction();
            save(session, 1, "T3", 10, 11, 1, "A", DateUtils.addMinutes(now, -1));
            save(session, 2, "T1", 20, 10, 1, "B", DateUtils.addMinutes(now, -3));
            save(session, 3, "T2", 30, 31, 2, "A", DateUtils.addMinutes(now, 1));
            session.getTransaction().commit();
        }
        // The DAO gets the factory only after the rows are committed.
        dao.setSessionFactory(sessionFactory);
    }

    /**
     * Values bind in order to ?1 to ?7, so callers pass id, trainId, cabNode1, cabNode6, line,
     * stationCode and updatedTime.
     */
    private static void save(Session session, Object... values) {
        NativeQuery<?> insert = session.createNativeQuery("insert into OnmsTrain"
                + " (id, trainId, cabNode1, cabNode6, line, stationCode, updatedTime) values (?1, ?2, ?3, ?4, ?5, ?6, ?7)");
        for (int i = 0; i < values.length; i++) {
            // Adds one because the placeholders are numbered from ?1.
            insert.setParameter(i + 1, values[i]);
        }
        insert.executeUpdate();
    }

    private static String trainIds(List<OnmsTrain> trains) {
        // Joins ids with commas in list order, so each assertion checks both which trains came
        // back and their order.
        return trains.stream().map(OnmsTrain::getTrainId).collect(Collectors.joining(","));
    }

    @Test
    public void findsOneTrainById() {
        assertEquals("T1", dao.get(2).getTrainId());
        assertEquals("T2", dao.findTrainById("T2").getTrainId());
    }

    @Test
    public void findsByNodeIdCabNode1First() {
        // Node 10 is T3's cabNode1 and T1's cabNode6; expecting T3 means a cabNode1 match must
        // win.
        assertEquals("T3", dao.findByNodeId(10).getTrainId());
        assertEquals("T2", dao.findByNodeId(31).getTrainId());
    }

    @Test
    public void findsByStationCode() {
        assertEquals("T1", trainIds(dao.findTrainsByStationCode("B")));
        assertEquals("T2", trainIds(dao.findTrainsByStationCode("A", 2)));
    }

    @Test
    public void pagesByLineAndTrackInTrainIdOrder() {
        assertEquals("T3", trainIds(dao.findTrainsByLines(1, 1, 1)));
        assertEquals("T2", trainIds(dao.findTrainsByTracks("A", 0, 1)));
    }

    @Test
    public void findsByYardOnlyLiveWhenAsked() {
        assertEquals("T3", trainIds(dao.findTrainsByYard(Arrays.asList("A"), 1, 5, false)));
        assertEquals("T3", trainIds(dao.findTrainsByYard(Arrays.asList("A", "B"), 0, 5, true)));
    }

    @Test
    public void findsAllInTrainIdOrder() {
        // Id order would give T3,T1,T2, so this expects sorting by trainId.
        assertEquals("T1,T2,T3", trainIds(dao.findAll()));
    }
}
