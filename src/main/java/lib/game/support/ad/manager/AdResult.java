/*
 * A mutable pair of eCPM and completion flag; the no-argument constructor leaves them at 0.0 and
 * false.
 */
package lib.game.support.ad.manager;

public class AdResult {
    public double ecpm;
    public boolean completed;

    public AdResult() {
    }

    public AdResult(double ecpm, boolean completed) {
        this.ecpm = ecpm;
        this.completed = completed;
    }
}
