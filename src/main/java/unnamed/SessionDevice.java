/*
 * Immutable value holding a device's architecture, model, core count, RAM, disk space, simulator
 * flag, state, manufacturer and model class. equals, hashCode and toString all compare or print
 * every field. All nine fields take part in each of the three, in the same order, so adding a
 * field means updating all three together.
 */
package unnamed;

public final class SessionDevice extends AbstractDevice {
    public final int arch;
    public final String model;
    public final int cores;
    public final long ram;
    public final long diskSpace;
    public final boolean simulator;
    public final int state;
    public final String manufacturer;
    public final String modelClass;

    public SessionDevice(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    /**
     * Identity short-circuits to true. Otherwise the argument is cast to SessionDevice and every
     * field is compared, with strings compared by equals, so model, manufacturer and modelClass
     * are expected to be non-null.
     */
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof AbstractDevice) {
                SessionDevice deviceInfo = (SessionDevice) ((AbstractDevice) obj);
                if (this.arch == deviceInfo.arch && this.model.equals(deviceInfo.model) && this.cores == deviceInfo.cores && this.ram == deviceInfo.ram && this.diskSpace == deviceInfo.diskSpace && this.simulator == deviceInfo.simulator && this.state == deviceInfo.state && this.manufacturer.equals(deviceInfo.manufacturer) && this.modelClass.equals(deviceInfo.modelClass)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Starting from 1000003, fields are folded in declaration order as h = (h ^ field) * 1000003,
     * with no multiply after modelClass. ram uses the Long hash fold, and simulator uses the
     * Boolean codes 1231 and 1237. For arch 1, the first step gives 1000003 ^ 1 = 1000002 before
     * multiplying, and later products overflow int and wrap.
     */
    public final int hashCode() {
        long j = this.ram;
        return ((((((((Long.valueOf(this.diskSpace).hashCode() ^ ((((Integer.valueOf(this.cores).hashCode() ^ ((((Integer.valueOf(this.arch).hashCode() ^ 1000003) * 1000003) ^ this.model.hashCode()) * 1000003)) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003)) * 1000003) ^ (this.simulator ? 1231 : 1237)) * 1000003) ^ this.state) * 1000003) ^ this.manufacturer.hashCode()) * 1000003) ^ this.modelClass.hashCode();
    }

    /**
     * Produces Device{arch=..., ..., modelClass=...}. The last field and the closing brace go
     * through DeviceUtils.appendAll, and its result is returned.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("Device{arch=");
        sb.append(this.arch);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", cores=");
        sb.append(this.cores);
        sb.append(", ram=");
        sb.append(this.ram);
        sb.append(", diskSpace=");
        sb.append(this.diskSpace);
        sb.append(", simulator=");
        sb.append(this.simulator);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", manufacturer=");
        sb.append(this.manufacturer);
        sb.append(", modelClass=");
        return sb.append(this.modelClass).append("}").toString();
    }
}
