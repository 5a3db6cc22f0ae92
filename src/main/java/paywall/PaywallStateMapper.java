/*
 * Combines five values into a PaywallUiState as a six-argument suspend lambda whose last argument
 * is the continuation. invoke casts the arguments as Boolean, String, Boolean, String and
 * RestoreStatus, stores them on a new instance tied to that continuation, and runs invokeSuspend
 * on it with Unit, which builds the state from those fields. No step suspends, so invoke returns
 * the PaywallUiState itself, and each call gets its own instance, so calls share no fields.
 */
package paywall;

import app.billing.RestoreStatus;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;


public final class PaywallStateMapper extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public PaywallStateMapper(Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return new PaywallUiState(this.premiumFlag, this.premiumLabel, this.trialFlag, this.trialLabel, this.planInfo);
    }

    @Override
    public final Object invoke(Object premiumArg, Object premiumLabelArg, Object trialArg, Object trialLabelArg, Object planInfoArg, Object continuationArg) {
        // A null or non-Boolean first or third argument throws here, during the cast or unboxing,
        // before any instance is built.
        boolean premium = ((Boolean) premiumArg).booleanValue();
        String premiumText = (String) premiumLabelArg;
        boolean trial = ((Boolean) trialArg).booleanValue();
        String trialText = (String) trialLabelArg;
        RestoreStatus restoreStatus = (RestoreStatus) planInfoArg;
        Continuation continuation = (Continuation) continuationArg;
        PaywallStateMapper paywallStateMapper = new PaywallStateMapper(continuation);
        // These fields must be filled before invokeSuspend reads them; run on an instance built
        // only by the constructor, it would pass false and null values into PaywallUiState.
        paywallStateMapper.premiumFlag = premium;
        paywallStateMapper.premiumLabel = premiumText;
        paywallStateMapper.trialFlag = trial;
        paywallStateMapper.trialLabel = trialText;
        paywallStateMapper.planInfo = restoreStatus;
        return paywallStateMapper.invokeSuspend(Unit.INSTANCE);
    }


    public boolean premiumFlag;

    public String premiumLabel;

    public boolean trialFlag;

    public String trialLabel;

    public RestoreStatus planInfo;
}
