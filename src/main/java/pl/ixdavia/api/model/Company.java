/*
 * Holds a company's seven text fields (first and last name, name, address, postCode, city and nip)
 * as a serializable value object. Nothing in the class assigns the fields, so their values always
 * come from outside its own code. equals, hashCode and toString all cover the same seven fields,
 * so two instances with identical values compare equal and hash alike.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class Company implements Serializable {
    private String firstName;

    private String lastName;

    private String name;

    private String address;

    private String postCode;

    private String city;

    private String nip;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getCity() {
        return city;
    }

    public String getNip() {
        return nip;
    }

    /**
     * The getClass check requires the exact same runtime class, so a subclass instance never
     * equals a Company. Fields are compared in declaration order, and the first mismatch returns
     * false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Company company = (Company) o;

        if (!ModelHelper.equal(firstName, company.firstName)) return false;
        if (!ModelHelper.equal(lastName, company.lastName)) return false;
        if (!ModelHelper.equal(name, company.name)) return false;
        if (!ModelHelper.equal(address, company.address)) return false;
        if (!ModelHelper.equal(postCode, company.postCode)) return false;
        if (!ModelHelper.equal(city, company.city)) return false;
        if (!ModelHelper.equal(nip, company.nip)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode counts a null element as 0, so an all-null company still hashes
        // consistently. The element list must stay in step with the fields that equals compares.
        return Arrays.hashCode(new Object[] { firstName, lastName, name, address, postCode, city, nip });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("firstName", firstName)
                .add("lastName", lastName)
                .add("name", name)
                .add("address", address)
                .add("postCode", postCode)
                .add("city", city)
                .add("nip", nip)
                .toString();
    }
}
