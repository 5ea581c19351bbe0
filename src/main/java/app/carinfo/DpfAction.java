/*
 * Immutable holder for one flag, whose equality, hash and text form all come from that flag alone.
 */
package app.carinfo;

public final class DpfAction {

    public final boolean hasDPF;

    public DpfAction(boolean hasDPF) {
        this.hasDPF = hasDPF;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DpfAction)) {
            return false;
        }
        DpfAction other = (DpfAction) obj;
        if (this.hasDPF != other.hasDPF) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // These are the values Boolean.hashCode gives for true (1231) and false (1237), so equal
        // instances always hash alike.
        return this.hasDPF ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "DPFAction(hasDPF=" + this.hasDPF + ')';
    }
}
