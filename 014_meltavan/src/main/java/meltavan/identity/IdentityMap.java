package meltavan.identity;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Comparator;
import java.util.TreeMap;

import oracle.tip.pc.services.identity.BPMGroup;
import oracle.tip.pc.services.identity.BPMIdentity;
import oracle.tip.pc.services.identity.BPMUser;

/**
 * class treats BPMIdentity instances as modal values
 * and bpm user-inspired names as keys.
 */
public class IdentityMap {
    /**
     * Identity key is name, underscore, kind. For example "jdoe" as a user becomes "jdoe_user" and
     * "admins" as a group becomes "admins_group".
     */
    private static String MASK_FORMAT = "{0}_{1}";
    private static String MASK_user = "user";
    private static String MASK_group = "group";
    /**
     * Makes key lookup case-insensitive, so "JDoe_user" and "jdoe_user" address the same entry.
     */
    private static Comparator sComparator = new CaseInsensitiveComparator();
    private TreeMap mContents = new TreeMap(sComparator);

    /**
     * internal helper method - tests the given identity key
     * to see if it refers to a group or a user
     * @param key String
     * @return boolean true if a group
     */
    public static boolean isGroupKey(String key)
    {
        // lastIndexOf lets names contain underscores. "a_b_group" gives name "a_b" and kind group.
        // An index of 0 or less means there is no separator or the name is empty.
        int idx = key.lastIndexOf("_");
        if (idx <= 0) 
            throw new IllegalArgumentException(key+" is not a valid identity key");
        // The kind suffix is compared case-sensitively, unlike map lookups.
        String mask = key.substring(idx+1, key.length());
        if (mask.equals(MASK_group)) return true;
        if (mask.equals(MASK_user)) return false;
        throw new IllegalArgumentException
            (key+" is not a valid identity key: mask "+mask+" was not recognized");
    }
    /**
     * retrieves "name" component of given identity key
     * @param key String
     * @return String
     */
    public static String getIdentityNameFromKey(String key)
    {
        int idx = key.lastIndexOf("_");
        if (idx <= 0) 
            throw new IllegalArgumentException(key+" is not a valid identity key");
        return key.substring(0, idx);
    }
 
    /**
     * creates a "unique" reference for the given BPMIdentity instance
     * @param id BPMIdentity
     * @return String identity key
     */
    public static String createIdentityKey(BPMIdentity id)
    {
        if (id instanceof BPMUser) 
            return createIdentityKey(id.getName(), false);
        else if (id instanceof BPMGroup)
            return createIdentityKey(id.getName(), true);
        // Identities that are neither BPMUser nor BPMGroup cannot be keyed, so put, contains and
        // createIdentityKey all throw for them.
        throw new UnsupportedOperationException("unrecognized identity class "
            + id.getClass().getName());
    }
    /**
     * creates a "unique" reference for the group or user given by name
     * @param idName String name of BPM Identity
     * @param isGroup boolean true if is a group
     * @return String identity key
     */
    public static String createIdentityKey(String idName, boolean isGroup)
    {
        if (isGroup)
            return MessageFormat.format(MASK_FORMAT, idName, MASK_group);
        else
            return MessageFormat.format(MASK_FORMAT, idName, MASK_user);
    }
        
    public IdentityMap() { }
    /**
     * puts the given identity into this object - its unique reference is derived
     * automatically
     * @param id BPMIdentity
     * @return previous mapping stored at this key
     */
    public BPMIdentity put(BPMIdentity id) {
        // Replaces any identity already stored under the same key, ignoring case.
        return (BPMIdentity) mContents.put(createIdentityKey(id), id);
    }
    /**
     * gets the identity corresponding to the given name
     * @param idName String
     * @param isGroup boolean true if is a group
     * @return BPMIdentity
     */
    public BPMIdentity get(String idName, boolean isGroup) {
        return (BPMIdentity) mContents.get(createIdentityKey(idName, isGroup)); 
    }
    /**
     * gets the identity corresponding to the given identity key
     * @param idKey String
     * @return BPMIdentity
     */
    public BPMIdentity get(String idKey) { return (BPMIdentity) mContents.get(idKey); }
    /**
     * removes the given identity key from this object's contents
     * @param idKey String
     * @return the previous identity mapped to this key
     */
    public BPMIdentity remove(String idKey) { return (BPMIdentity) mContents.remove(idKey); }
    /**
     * each caller receives a view in which identity key objects are sorted (by identity key)
     * in a case insensitive manner
     * @return Collection of identities
     */
    public Collection getOrderedValues() { return mContents.values(); }
    /**
     * test whether the given instance is already stored in this object
     * @param id BPMIdentity
     * @return boolean
     */
    public boolean contains(BPMIdentity id) { return mContents.containsKey(createIdentityKey(id)); }
    public int size() { return mContents.size(); }
    public void clear() { mContents.clear(); }
    
    /**
     * Keys must be Strings. Any other key type fails the cast.
     */
    private static class CaseInsensitiveComparator implements Comparator {
        public int compare(Object o1, Object o2)
        {
            String s1 = (String) o1;
            String s2 = (String) o2;
            return s1.compareToIgnoreCase(s2);
        }
    }
}
