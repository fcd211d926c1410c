package app.buy;

/**
 * Declares no fields or methods.
 */
public class BuyPlaceholder {
}
