/*
 * Gathers restrictions, sort orders and paging for one entity class without a session, then binds
 * them to a Session as a runnable Hibernate query.
 */
package org.branotec.core.criteria;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;

public class Criteria {
    private final DetachedCriteria criteria;
    private Integer limit;
    private Integer offset;

    public Criteria(Class<?> clazz) {
        criteria = DetachedCriteria.forClass(clazz);
    }

    public void addRestriction(Criterion restriction) {
        criteria.add(restriction);
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setOrders(List<Order> orders) {
        // Orders apply in list order, so the first becomes the primary sort key.
        orders.forEach(criteria::addOrder);
    }

    public org.hibernate.Criteria getExecutableCriteria(Session session) {
        // Offset and limit must both be set before this call, since both unbox to int here.
        return criteria.getExecutableCriteria(session).setFirstResult(offset).setMaxResults(limit);
    }
}
