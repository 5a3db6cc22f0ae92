package app.contract;

/**
 * One of the two types CompositeBaseA and CompositeBaseB join; it has no members.
 */
public interface Contract {
}
