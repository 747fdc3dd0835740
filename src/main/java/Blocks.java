/*
 * A grid cell holding a random image index.
 */
import java.util.Random;

public class Blocks extends BasicBlock
{
    protected int parties;

    public Blocks(Random rand)
    {
        // The remainder lies in -4..4; flipping the sign gives 0..4.
        parties = (rand.nextInt() % 5);
        if(parties < 0)
            parties *= -1;
    }

    public int Parties()
    {
        return parties;
    }
}
