package app.navigation;

import app.util.Unit;

import paywall.PaywallState;

import p0.E_2;

import route.RouteSpec;

import u4.a_2;

/* Navigation callback: opens a route or goes back, depending on kind. */
public final class NavigateAction implements a_2 {
    public final int kind;
    public final E_2 navController;

    public NavigateAction(E_2 navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        E_2 navController = this.navController;
        // Kinds 0, 3, 4, 6, 7 and 10 open a route by name. Kinds 1, 2, 5, 8, 9 and any unlisted
        // value call l() instead.
        switch (this.kind) {
            case 0:
                E_2.k(navController, "search", null, 6);
                return unit;
            case 1:
                navController.l();
                return unit;
            case 2:
                navController.l();
                return unit;
            case 3:
                // Kinds 3 and 7 open the same route, as do 4 and 10.
                E_2.k(navController, "how_to_install", null, 6);
                return unit;
            case 4:
                E_2.k(navController, "all_themes", null, 6);
                return unit;
            case 5:
                navController.l();
                return unit;
            case 6:
                {
                    // reads the paywall state before the paywall is opened
                    RouteSpec route = PaywallState.route;
                    E_2.k(navController, "paywall/classic", null, 6);
                    return unit;
                }
            case 7:
                E_2.k(navController, "how_to_install", null, 6);
                return unit;
            case 8:
                navController.l();
                return unit;
            case 9:
                navController.l();
                return unit;
            case 10:
                E_2.k(navController, "all_themes", null, 6);
                return unit;
            default:
                navController.l();
                return unit;
        }
    }
}
