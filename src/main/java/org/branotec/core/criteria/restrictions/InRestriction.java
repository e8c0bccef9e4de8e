/*
 * Restricts an attribute to any value of a collection, copied to an array for InExpression.
 */
package org.branotec.core.criteria.restrictions;

import java.util.Collection;

public class InRestriction extends org.hibernate.criterion.InExpression {
    public InRestriction(String attribute, Collection<?> values) {
        super(attribute, values.toArray());
    }
}
