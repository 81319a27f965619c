package bramerex.ru.fitnesskit.dataFromKmm.club_data;

/** A club of the network and its settings, as the app's configuration lists it. */
public class ClubData {
    /**
     * id, name and address are set only in the constructor.
     */
    private final int id;
    private final String name;
    private final String address;
    private String city;
    private String icon;
    /**
     * Zero when never set, since it is a plain int.
     */
    private int refillDepositMinValue;
    private String ofertaUrl;
    private AdsAgreement adsAgreement;

    /**
     * city, icon, ofertaUrl and the agreement start unset. getIcon and getOfertaUrl turn an unset
     * value into an empty string.
     */
    public ClubData(int id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    /** The city the club picker groups the club under. */
    public String getCity() { return city; }
    /** The name of the club's logo drawable. */
    public String getIcon() { return icon == null ? "" : icon; }
    /** The smallest sum the deposit can be topped up with. */
    public int getRefillDepositMinValue() { return refillDepositMinValue; }
    /** The club's public offer for payments in the app; empty when it has none. */
    public String getOfertaUrl() { return ofertaUrl == null ? "" : ofertaUrl; }
    /** The club's ads agreement and the client's answers to it. */
    public AdsAgreement getAdsAgreement() {
        // Created on first read, so callers never get null and their answers stay on this one kept
        // instance.
        if (adsAgreement == null) adsAgreement = new AdsAgreement();
        return adsAgreement;
    }
}
