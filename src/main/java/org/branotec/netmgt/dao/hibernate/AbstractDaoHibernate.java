/*
 * Base for Hibernate DAOs of one entity type, running either HQL with positional parameters or a
 * Criteria against a new session per call. setSessionFactory must run before any query. Each
 * session closes when its query returns, so the entities handed back are detached.
 */
package org.branotec.netmgt.dao.hibernate;

import java.util.List;

import org.branotec.core.criteria.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;

public abstract class AbstractDaoHibernate<T, K> {
    private final Class<T> entityClass;
    private SessionFactory sessionFactory;

    public AbstractDaoHibernate(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    protected List<T> find(String query, Object... values) {
        try (Session session = sessionFactory.openSession()) {
            Query<T> hql = session.createQuery(query, entityClass);
            // Binds each value, in argument order, to the positional parameter at index i.
            for (int i = 0; i < values.length; i++) {
                hql.setParameter(i, values[i]);
            }
            return hql.list();
        }
    }

    protected T findUnique(String query, Object... values) {
        List<T> found = find(query, values);
        // Returns the first row, or null when none matched; any further rows are ignored, so
        // uniqueness is not checked.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The raw list from Criteria is cast to List<T>, so the class the Criteria was built for must
     * be T.
     */
    @SuppressWarnings("unchecked")
    protected List<T> findMatching(Criteria criteria) {
        try (Session session = sessionFactory.openSession()) {
            return criteria.getExecutableCriteria(session).list();
        }
    }
}
