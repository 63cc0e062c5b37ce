// Plain stand-in for the app store's billing: every purchase answers unpaid unless a test sets it paid.
package billing;

public final class Billing {
    private static boolean paid;

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public static boolean purchase(String sku) {
        return paid;
    }
}
