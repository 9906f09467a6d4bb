package events;

/**
 * The web page reports an income exchange.
 */
public class IncomeExchangeEvent {
}
