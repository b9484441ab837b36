package unnamed;

/**
 * A catalog card as the card list shows it; the same fields as CardModel.
 */
public class CardTemplate extends CardModel {
}
