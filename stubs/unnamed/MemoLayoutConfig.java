package unnamed;
public class MemoLayoutConfig { public static final int DEFAULT_H_ALIGN = 1, DEFAULT_V_ALIGN = 1, DEFAULT_TEXT_SHADOW = 0; }
