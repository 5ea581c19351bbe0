package app.obd;

/**
 * The bus (and adapter mode) a module is reached on; DBModule.can holds the ordinal. Ordinals 10 and
 * up need an SDA-type interface, whose name the module list shows before connecting.
 */
public enum EcuRole {
    HSCAN,
    SWCAN_VLINKER,
    SWCAN_STN,
    MSCAN_125,
    MSCAN_500,
    HSCAN_MSCAN_125,
    HSCAN_MSCAN_500,
    HSCAN_MSCAN_125_MSCAN_500,
    MSCAN_125_MSCAN_500,
    MSCAN_50,
    SDA4,
    SDA4_50;

    public static final t4.a_2<EcuRole> entries = new t4.a_2<>(values());
}
