/*
 * Part of the OBD-II adapter stand-in (a device): the maker groups' formats by group name
 * (cars.maker_group). A group is added with one line here (and its MakerFormat class, if it has its own).
 */
package emulator;

import java.util.HashMap;
import java.util.Map;

public final class MakerFormats {

    private static final Map<String, MakerFormat> GROUPS = new HashMap<>();
    /** Groups whose modules answer only the standard services. */
    private static final MakerFormat STANDARD = new MakerFormat() { };

    static {
        GROUPS.put("psa", new PsaFormat());
        GROUPS.put("kia", STANDARD);
        GROUPS.put("volvo", new VolvoFormat());
        GROUPS.put("honda", STANDARD);
        GROUPS.put("renault", new RenaultFormat());
        GROUPS.put("opel", new OpelFormat());
        GROUPS.put("ford", new FordFormat());
        GROUPS.put("toyota", new ToyotaFormat());
        GROUPS.put("fiat", STANDARD);
        GROUPS.put("mercedes", new MercedesFormat());
        GROUPS.put("bmw", new BmwFormat());
        GROUPS.put("vag", new VagFormat());
    }

    private MakerFormats() {
    }

    public static MakerFormat of(String group) {
        MakerFormat format = GROUPS.get(group);
        if (format == null) throw new IllegalArgumentException("No control module format for maker group " + group);
        return format;
    }
}
