package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * A two-option poll's percentages (VoteInfo.normalizePercentages, run by the post screen whenever a vote is shown
 * or cast): a poll nobody has voted in yet keeps both options at 0%.
 */
public class VoteInfoTest {

    @Test
    public void aPollWithNoVotesYetKeepsZeroPercent() {
        VoteInfo info = new VoteInfo(1, 10, Arrays.asList(new VoteStat(), new VoteStat()));

        info.normalizePercentages();

        assertEquals(0, info.getStats().get(0).getPercent());
        assertEquals(0, info.getStats().get(1).getPercent());
    }
}
