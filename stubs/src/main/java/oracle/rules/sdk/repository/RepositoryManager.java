/* Stand-in for the rules SDK (not available): opens a repository kept in one jar file. */
package oracle.rules.sdk.repository;

import java.io.File;

public class RepositoryManager {
    public static RuleRepository getJarRepository(String path) {
        return new RuleRepository(new File(path));
    }
}
