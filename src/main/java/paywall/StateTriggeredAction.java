package paywall;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


public final class StateTriggeredAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public StateTriggeredAction(Function0 onAction, State state, Continuation continuation) {
        super(2, continuation);
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StateTriggeredAction stateTriggeredAction = (StateTriggeredAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stateTriggeredAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope passed as value is dropped; only onAction, state and the new continuation
        // carry over.
        return new StateTriggeredAction(this.onAction, this.state, continuation);
    }

    /**
     * Calls onAction once, when run, if the PaywallUiState held by a Compose State reports
     * isPro(). invoke has create build a fresh instance with the same onAction and state,
     * discarding the scope value, then runs invokeSuspend with Unit and returns Unit. The state is
     * read at run time, not at construction, so each run sees the value current at that moment.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // getValue() must hold a PaywallUiState or the cast throws; when isPro() is false nothing
        // is called and Unit is still returned.
        if (((PaywallUiState) this.state.getValue()).isPro()) {
            this.onAction.invoke();
        }
        return Unit.INSTANCE;
    }


    public final Function0 onAction;

    public final State state;
}
