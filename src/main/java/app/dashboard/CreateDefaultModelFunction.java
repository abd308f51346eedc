/*
 * Factory callback that returns a new PrizeGamesCarousel on every invocation, never a shared
 * instance.
 */
package app.dashboard;

import app.dashboard2.PrizeGamesCarousel;

import kotlin.jvm.functions.Function0;

public class CreateDefaultModelFunction implements Function0
{
    public CreateDefaultModelFunction()
    {
    }
    
    public Object invoke()
    {
        return new PrizeGamesCarousel();
    }
}
