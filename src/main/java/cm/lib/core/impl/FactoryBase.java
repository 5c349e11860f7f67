package cm.lib.core.impl;

import cm.lib.core.in.FactoryInterface;
import cm.lib.core.in.FactoryProvider;
import cm.lib.core.in.InterfaceMark;

import java.util.Map;

/**
 * Creates the implementations registered in mCMFactoryInterfaceMap. A manager (InterfaceMark) gets
 * one shared instance per implementation; any other type gets a new instance on every call.
 */
public abstract class FactoryBase implements FactoryInterface {
    protected Map<Class<?>, FactoryEntry> mCMFactoryInterfaceMap;

    @Override
    public <T> T createInstance(Class<T> cls) {
        return createInstance(cls, null);
    }

    @Override
    public <T> T createInstance(Class<T> cls, Class<?> impl) {
        // Only FactoryProvider types are looked up; any other type, or a factory whose map is not
        // set, gives null.
        if (null == cls || null == mCMFactoryInterfaceMap || !FactoryProvider.class.isAssignableFrom(cls)) {
            return null;
        }

        FactoryEntry entry = mCMFactoryInterfaceMap.get(cls);
        if (null == entry) {
            return null;
        }

        // Without impl the first registered implementation is used; an impl not registered for cls
        // gives null.
        int index = 0;
        if (null != impl) {
            index = -1;
            for (int i = 0; i < entry.impls.length; i++) {
                if (impl.equals(entry.impls[i])) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return null;
            }
        }

        // Locking the entry keeps two threads from each creating a manager for the same slot.
        synchronized (entry) {
            // A provider given at registration is always used as is.
            if (null != entry.instances[index]) {
                return cls.cast(entry.instances[index]);
            }

            try {
                // newInstance needs a public no-argument constructor; any failure to create or
                // cast is printed and gives null.
                Object instance = entry.impls[index].newInstance();
                if (InterfaceMark.class.isAssignableFrom(cls)) {
                    entry.instances[index] = (FactoryProvider) instance;
                }
                return cls.cast(instance);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Implementations of one registered type, with the shared instance of each in the same slot.
     */
    protected class FactoryEntry {
        /**
         * impls and instances are read by the same index, so both arrays must have the same
         * length.
         */
        public Class<?>[] impls;
        public FactoryProvider[] instances;

        public FactoryEntry(Class<?>[] impls, FactoryProvider[] instances) {
            this.impls = impls;
            this.instances = instances;
        }
    }
}
