/*
 * Wraps the agreement text, exposed read-only through getTextAgreement.
 */
package com.pelnonia.samplayer.model;

public class ResponseDataRules {

    private String text_agreement;

    public String getTextAgreement() {
        return this.text_agreement;
    }
}
