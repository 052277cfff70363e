/*
 * Immutable value describing a board, with equality, hashing and a readable string built from all
 * six fields; only the filter may be null.
 */
package unnamed;

import java.util.ArrayList;

public final class BoardInfo
{

	public final BoardCore core;
	public final String boardId;
	public final int version;
	public final BoardRanking ranking;
	public final java.util.ArrayList subsections;
	public final BoardFilter filter;
	public BoardInfo(BoardCore core, String boardId, int version, BoardRanking ranking, java.util.ArrayList subsections, BoardFilter filter)
	{

		this.core = core;
		this.boardId = boardId;
		this.version = version;
		this.ranking = ranking;
		this.subsections = subsections;
		this.filter = filter;
	}
        @Override
        public final boolean equals(Object other) {
            if(this != other) {
if(other instanceof BoardInfo) {
BoardInfo what = (BoardInfo)other;
                // The ranking is compared by identity rather than equals, and the filter by a
                // null-tolerant comparison. A null core, boardId or subsections on this side
                // throws here.
                if(!(core.equals(what.core) && boardId.equals(what.boardId) && version == what.version && ranking == what.ranking && subsections.equals(what.subsections)) || !GsonHelper.equalsNullable(filter,what.filter)) {
				return false;
			}return true;
		}else{ return false; }
            } else {
                return true;
            }
        }
        @Override
        public final int hashCode() {
            // Builds the hash as a 31-multiplier chain over core, boardId, version, ranking and
            // subsections in that order. A null filter adds 0, so it matches equals treating two
            // null filters as equal.
            int boardIdHash = StringUtils2.combineHash(this.core.hashCode() * 31, 31, this.boardId);
            int versionHash = StringUtils2.hashCombine(version, boardIdHash, 31);
            int rankingHash = (ranking.hashCode() + versionHash) * 31;
            int subsectionsHash = (subsections.hashCode() + rankingHash) * 31;
            BoardFilter filter = this.filter;
            int filterHash;
if(filter == null) {
			filterHash = 0;
		} else {
			filterHash = filter.hashCode();
		}
            return subsectionsHash+filterHash;
        }

        @Override
        public final String toString()
        {
                return "BoardInfo(core=" + core + ", boardId=" + boardId + ", version=" + version + ", ranking=" + ranking + ", subsections=" + subsections + ", filter=" + filter + ")";
        }        

}
