// Stand-in for IC2's SidedObject: one instance for the server side (simulating) and one for the client.
package ic2.api.util;

import java.util.function.Supplier;

public final class SidedObject<T> {
    private final T server;
    private final T client;

    public SidedObject(Supplier<T> factory) {
        server = factory.get();
        client = factory.get();
    }

    public T get(boolean simulating) {
        return simulating ? server : client;
    }
}
