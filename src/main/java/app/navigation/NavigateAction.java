/*
 * Turns a fixed integer kind into a no-argument navigation callback. invoke either pushes a named
 * route onto the held NavController or pops its back stack, and every branch returns
 * Unit.INSTANCE.
 */
package app.navigation;

import app.util.Unit;

import paywall.PaywallState;

import androidx.navigation.NavController;

import route.RouteSpec;

import kotlin.jvm.functions.Function0;

/* Navigation callback: opens a route or goes back, depending on kind. */
public final class NavigateAction implements Function0 {
    /**
     * Chosen at construction and final, so one instance always performs the same action.
     * ContentLambda passes 0.
     */
    public final int kind;
    public final NavController navController;

    public NavigateAction(NavController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NavController navController = this.navController;
        // Kinds 0, 3, 4, 6, 7 and 10 open a route by name. Kinds 1, 2, 5, 8, 9 and any unlisted
        // value go back instead.
        switch (this.kind) {
            case 0:
                // Route strings are matched against destinations in the controller's navigation
                // graph.
                navController.navigate("search");
                return unit;
            case 1:
                // The Boolean that popBackStack returns is ignored, so an empty back stack is not
                // reported to the caller.
                navController.popBackStack();
                return unit;
            case 2:
                navController.popBackStack();
                return unit;
            case 3:
                navController.navigate("how_to_install");
                return unit;
            case 4:
                navController.navigate("all_themes");
                return unit;
            case 5:
                navController.popBackStack();
                return unit;
            case 6:
                {
                    // reads the paywall state before the paywall is opened
                    RouteSpec route = PaywallState.route;
                    navController.navigate("paywall/classic");
                    return unit;
                }
            case 7:
                navController.navigate("how_to_install");
                return unit;
            case 8:
                navController.popBackStack();
                return unit;
            case 9:
                navController.popBackStack();
                return unit;
            case 10:
                navController.navigate("all_themes");
                return unit;
            default:
                // Any kind outside 0 to 10, negatives included, ends here and goes back.
                navController.popBackStack();
                return unit;
        }
    }
}
