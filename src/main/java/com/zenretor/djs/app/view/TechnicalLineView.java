package com.zenretor.djs.app.view;

/**
 * Adds no members and behaves exactly as AbstractView.
 */
public class TechnicalLineView extends AbstractView{

}
