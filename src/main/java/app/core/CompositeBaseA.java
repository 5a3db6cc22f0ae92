/*
 * Joins the Contract and Capability interfaces into one abstract supertype that adds no members.
 */
package app.core;

import app.capability.Capability;
import app.contract.Contract;

public abstract class CompositeBaseA

  implements Contract, Capability {

}
