package unnamed;
public class ErrorLog { public static void error(String s) {} }
