// Stand-in for Forge 47's event bus (Forge 47 stand-in, not Forge's code): posts an event to the listeners added and to the
// @SubscribeEvent methods, of registered objects, that take its type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    /** Here only one event type is ever posted on a bus that has such listeners. */
    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1) continue;
            listeners.add(event -> {
                if (!method.getParameterTypes()[0].isInstance(event)) return;
                try {
                    method.invoke(target, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            });
        }
    }

    public void post(Object event) {
        for (Consumer<Object> listener : listeners) listener.accept(event);
    }
}
