package calsalio.quadbikespro.wrap;

/**
 * Fluent request whose setters return a request so calls can be chained.
 */
public interface ChainableRequest {

    ChainableRequest withSource(Callback2 source);

    ChainableRequest reset2();

    ButtonBuilder asButton();

}
