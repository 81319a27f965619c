package bramerex.ru.fitnesskit.dataFromKmm.club_data;

/** A club of the network, as the app's configuration lists it. */
public class ClubData {
    private final int id;
    private final String name;
    private final String address;

    public ClubData(int id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
}
