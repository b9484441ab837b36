package unnamed;

/**
 * What a purchase buys: a one-time product, or a subscription's base plan.
 */
public enum PlanType {
    ONE_TIME,
    BASE_PLAN
}
