// Stand-in for a renamed Material animation internal (holders.GaugeHolder): holds the container
// whose parent an animation step redraws.
package holders;

public class GaugeHolder {
    public Object container;
}
