/*
 * Abstract base for S3 analytics filter predicates made of a list of sub-predicates; the list
 * reference is stored and returned as given.
 */
package unnamed;

import com.amazonaws.services.s3.model.analytics.AnalyticsFilterPredicate;

import java.util.List;

public abstract class CompoundAnalyticsFilterPredicate extends AnalyticsFilterPredicate {
    private final List<AnalyticsFilterPredicate> operands;

    public List<AnalyticsFilterPredicate> getOperands() {
        return operands;
    }

    public CompoundAnalyticsFilterPredicate(List<AnalyticsFilterPredicate> operands) {
        this.operands = operands;
    }
}
