/*
 * Immutable wrapper around one product id, with equality, hash and text based only on that id.
 */
package unnamed;

public final class ProductData {
  public final Integer productId;

  public ProductData(Integer productId) {
        this.productId = productId;
    }

  @Override
   public int hashCode()
    {
        // A null productId makes this throw. Equal ids give equal hashes because the id hash is
        // XORed with a constant.
        return 1000003 ^ productId.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProductData) {
            ProductData other = (ProductData) obj;
            return productId.equals(other.productId);
        } else {
            return false;
        }
    }

    @Override
    public String toString()
    {
        return "ProductData{productId=" + productId + "}";
    }
}
