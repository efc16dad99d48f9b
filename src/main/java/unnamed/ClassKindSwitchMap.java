package unnamed;

/** Ordinal lookup table used by switches over {@link ClassHeader.Kind}. */
public final class ClassKindSwitchMap {
    /**
     * Maps each Kind ordinal to a case number. Kinds left unset stay 0 and fall to the default
     * branch.
     */
    public static final int[] $SwitchMap$unnamed$ClassHeader$Kind = new int[ClassHeader.Kind.values().length];

    static {
        $SwitchMap$unnamed$ClassHeader$Kind[ClassHeader.Kind.MULTIFILE_CLASS_PART.ordinal()] = 1;
        $SwitchMap$unnamed$ClassHeader$Kind[ClassHeader.Kind.FILE_FACADE.ordinal()] = 2;
    }
}
