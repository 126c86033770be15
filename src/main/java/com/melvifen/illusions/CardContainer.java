/*
 * Pairs a card name with a web link, both set by the constructor.
 */
package com.melvifen.illusions;

public class CardContainer {
    String cardName, cardID;
    String webLink;

    public CardContainer(String name, String value) {
        cardName = name;
        webLink = value;
    }
}
