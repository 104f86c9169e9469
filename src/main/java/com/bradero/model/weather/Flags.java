/*
 * Gson binding for a JSON object that lists station identifiers for four kinds of station, the
 * list of data sources and a units string. Gson fills the fields by reflection, and the accessors
 * expose them unchanged.
 */
package com.bradero.model.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Flags {

    /**
     * These JSON keys start with "@" and contain "-", which no Java identifier can, so
     * SerializedName maps each key to a camel-case field.
     */
    @SerializedName("@darksky-stations")
    private List<String> darkskyStations;
    @SerializedName("@isd-stations")
    private List<String> isdStations;
    @SerializedName("@lamp-stations")
    private List<String> lampStations;
    @SerializedName("@metar-stations")
    private List<String> metarStations;

    /**
     * sources and units have no annotation, so Gson matches them to JSON keys by their field
     * names.
     */
    private List<String> sources;
    private String units;

    /**
     * The getters return the stored lists themselves, not copies, so a caller's changes to a list
     * show up in this object.
     */
    public List<String> getdarkskyStations() {
        return darkskyStations;
    }

    public void setdarkskyStations(List<String> darkskyStations) {
        this.darkskyStations = darkskyStations;
    }

    public List<String> getisdStations() {
        return isdStations;
    }

    public void setisdStations(List<String> isdStations) {
        this.isdStations = isdStations;
    }

    public List<String> getlampStations() {
        return lampStations;
    }

    public void setlampStations(List<String> lampStations) {
        this.lampStations = lampStations;
    }

    public List<String> getmetarStations() {
        return metarStations;
    }

    public void setmetarStations(List<String> metarStations) {
        this.metarStations = metarStations;
    }

    public List<String> getSources() {
        return sources;
    }

    public void setSources(List<String> sources) {
        this.sources = sources;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

}
