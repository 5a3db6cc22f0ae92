/*
 * Receives the work ids whose constraints became met or stopped being met.
 */
package work.constraints;

import java.util.ArrayList;
import java.util.List;

public interface WorkConstraintsCallback {
    void onConstraintsMet(List workSpecs);

    void onConstraintsUnmet(ArrayList workSpecs);
}
