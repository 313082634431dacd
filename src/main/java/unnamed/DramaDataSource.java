package unnamed;

import java.util.List;

/**
 * The watch history: one row per drama, the latest watch replacing the earlier one.
 */
public interface DramaDataSource {
    void deleteAll();

    List<Long> insert(DramaEntity... entities);

    List<DramaEntity> getAll();
}
