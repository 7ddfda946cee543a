package unnamed;

/** How often one card of a content was shown, and at which position. */
public class CardExposure {
    private final int cardId;
    private final int orderNo;
    private int impressions;

    public CardExposure(int cardId, int orderNo) {
        this.cardId = cardId;
        this.orderNo = orderNo;
    }

    public int getCardId() {
        return cardId;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public int getImpressions() {
        return impressions;
    }

    public void addImpression() {
        impressions++;
    }
}
