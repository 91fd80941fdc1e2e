/* Stand-in for the rules SDK (not available): a jar file holding one serialized entry per dictionary. */
package oracle.rules.sdk.repository;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;

import oracle.rules.sdk.dictionary.RuleDictionary;
import oracle.rules.sdk.exception.RepositoryException;

public class RuleRepository {
    private final File file;

    RuleRepository(File file) {
        this.file = file;
    }

    /** Reads the named dictionary, or starts an empty one when the repository does not hold it yet. */
    public RuleDictionary loadDictionary(String name) throws RepositoryException {
        byte[] data = readEntries().get(name);
        if (data == null) {
            return new RuleDictionary(name);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (RuleDictionary) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RepositoryException("Cannot read dictionary " + name + " from " + file, e);
        }
    }

    /** Writes the whole dictionary, keeping the other dictionaries of the repository. */
    public void save(RuleDictionary dictionary) throws RepositoryException {
        Map<String, byte[]> entries = readEntries();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            synchronized (dictionary) {
                try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                    out.writeObject(dictionary);
                }
            }
            entries.put(dictionary.getName(), bytes.toByteArray());
            file.getAbsoluteFile().getParentFile().mkdirs();
            try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(file))) {
                for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                    jar.putNextEntry(new JarEntry(entry.getKey()));
                    jar.write(entry.getValue());
                    jar.closeEntry();
                }
            }
        } catch (IOException e) {
            throw new RepositoryException("Cannot save dictionary " + dictionary.getName() + " to " + file, e);
        }
    }

    private Map<String, byte[]> readEntries() throws RepositoryException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        if (!file.exists()) {
            return entries;
        }
        try (JarInputStream jar = new JarInputStream(new FileInputStream(file))) {
            for (JarEntry entry; (entry = jar.getNextJarEntry()) != null; ) {
                entries.put(entry.getName(), jar.readAllBytes());
            }
        } catch (IOException e) {
            throw new RepositoryException("Cannot read repository " + file, e);
        }
        return entries;
    }
}
