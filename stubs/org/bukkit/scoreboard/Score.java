// Stand-in for the Bukkit API (stubs/): one entry's score; unset until setScore.
package org.bukkit.scoreboard;

public class Score {

    private Integer score;

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isScoreSet() {
        return score != null;
    }
}
