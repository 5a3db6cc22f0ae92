/*
 * Groups four int values into an immutable value type whose equality, hash and text form all cover
 * the four fields. equals compares them field by field, and since the class is final the
 * instanceof test cannot accept a subclass, which keeps equals symmetric.
 */
package paywall;

public final class PaywallCopy {
    public final int titleRes;
    public final int subtitleRes;
    public final int descriptionRes;
    public final int ctaRes;

    public PaywallCopy(int titleRes, int subtitleRes, int descriptionRes, int ctaRes) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.descriptionRes = descriptionRes;
        this.ctaRes = ctaRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaywallCopy)) {
            return false;
        }
        PaywallCopy paywallCopy = (PaywallCopy) obj;
        if (this.titleRes != paywallCopy.titleRes || this.subtitleRes != paywallCopy.subtitleRes || this.descriptionRes != paywallCopy.descriptionRes || this.ctaRes != paywallCopy.ctaRes) {
            return false;
        }
        return true;
    }

    /**
     * For titleRes 1, subtitleRes 2, descriptionRes 3 and ctaRes 4 the result is
     * ((1*31+2)*31+3)*31+4 = 31810; large values wrap around in int arithmetic without error, and
     * objects that equals matches share the same four inputs and so the same hash.
     */
    @Override
    public final int hashCode() {
        // This follows the usual 31-multiplier fold across fields, in declaration order.
        return ((Integer.hashCode(this.titleRes) * 31 + Integer.hashCode(this.subtitleRes)) * 31 + Integer.hashCode(this.descriptionRes)) * 31 + Integer.hashCode(this.ctaRes);
    }

    @Override
    public final String toString() {
        // Produces text such as PaywallCopy(titleRes=1, subtitleRes=2, descriptionRes=3,
        // ctaRes=4), each value in decimal.
        StringBuilder sb = new StringBuilder("PaywallCopy(titleRes=");
        sb.append(this.titleRes);
        sb.append(", subtitleRes=");
        sb.append(this.subtitleRes);
        sb.append(", descriptionRes=");
        sb.append(this.descriptionRes);
        sb.append(", ctaRes=");
        sb.append(this.ctaRes);
        sb.append(")");
        return sb.toString();
    }
}
