package com.garrobex.kubejsic2classic.recipe;

import com.garrobex.kubejsic2classic.KubeJSIC2Classic;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Records KubeJS recipe operations as closures, then replays them into the IC2 registry on each
 * reload. An op that throws is logged, counted as a failure and skipped.
 *
 * @param <X> the live IC2 registry (list / manager / brewing / crafting …) drained by the wrapper.
 */
public abstract class RecordingWrapper<X> {

    protected final String name;
    /**
     * Adds and removes share one list, so their relative order is kept on replay.
     */
    protected final List<Consumer<X>> ops = new ArrayList<>();
    private int adds;
    private int removes;
    private int failures;

    protected RecordingWrapper(String name) {
        this.name = name;
    }

    protected void addOp(Consumer<X> op) {
        ops.add(op);
        // This counts ops recorded, not recipes applied, and it is never reset.
        adds++;
    }

    protected void removeOp(Consumer<X> op) {
        ops.add(op);
        removes++;
    }

    /** Replay every recorded operation into {@code target}. */
    public void applyTo(X target) {
        // The count is reset per replay, so failureCount reflects only the latest reload.
        failures = 0;
        for (Consumer<X> op : ops) {
            // Throwable is caught so one failing op cannot stop the rest. Only t.toString is
            // logged, without a stack trace.
            try {
                op.accept(target);
            } catch (Throwable t) {
                failures++;
                KubeJSIC2Classic.LOGGER.error(
                        "[{}] {}: a recipe op was rejected by IC2 and skipped — {}",
                        IC2Conversions.NAMESPACE, name, t.toString());
            }
        }
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    public int addCount() {
        return adds;
    }

    public int removeCount() {
        return removes;
    }

    /** Total number of ops that threw this applyTo cycle (0 = clean reload). */
    public int failureCount() {
        return failures;
    }

    public String name() {
        return name;
    }
}
