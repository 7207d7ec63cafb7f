/*
 * Reads the root element that sets up a question form: a default date, min and max bound dates, a
 * phone number, and lists of days off, start slots and end slots. Each element is optional. The
 * lists are not initialised, so their getters return null when the matching element is missing.
 */
package com.renledor.mec.api.model.xml;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Binds to an element literally named "root", not to the class name.
 */
@Root(name = "root", strict = false)
public class InitQuestion {

    @Element(name = "default_date", required = false)
    String defaultDate;

    @Element(name = "phone", required = false)
    private Phone phone;

    @Element(name = "bound_min_date", required = false)
    String boundMinDate;

    @Element(name = "bound_max_date", required = false)
    String boundMaxDate;

    /**
     * Not inline, so the entries must sit inside a days_off wrapper element. The same holds for
     * slots_start and slots_end.
     */
    @ElementList(name = "days_off", required = false)
    private List<DayOff> daysOff;

    @ElementList(name = "slots_start", required = false)
    private List<SlotStart> slotsStart;

    @ElementList(name = "slots_end", required = false)
    private List<SlotEnd> slotsEnd;

    public InitQuestion() {

    }

    public Phone getPhone() {
        return phone;
    }

    public String getDefaultDate() {
        return defaultDate;
    }

    public String getBoundMinDate() {
        return boundMinDate;
    }

    public String getBoundMaxDate() {
        return boundMaxDate;
    }

    public List<DayOff> getDaysOff() {
        return daysOff;
    }

    public List<SlotStart> getSlotsStart() {
        return slotsStart;
    }

    public List<SlotEnd> getSlotsEnd() {
        return slotsEnd;
    }

    /**
     * Nested phone block. Its strings start as "", so an absent country_code or cell_number still
     * reads as an empty string.
     */
    @Root(strict = false)
    public static class Phone {

        @Element(name = "country_code", required = false)
        private String countryCode = "";

        @Element(name = "cell_number", required = false)
        private String cellNumber = "";

        public Phone() {
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCellNumber() {
            return cellNumber;
        }
    }
}
